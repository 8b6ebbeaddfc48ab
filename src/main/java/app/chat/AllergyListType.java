package app.chat;

import com.google.gson.reflect.TypeToken;

/**
 * Subclassing TypeToken is how Gson captures a type; this class adds no members.
 */
public final class AllergyListType extends TypeToken {
}
