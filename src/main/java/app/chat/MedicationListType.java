/*
 * Final subclass of Gson's TypeToken with no members of its own.
 */
package app.chat;

import com.google.gson.reflect.TypeToken;

public final class MedicationListType extends TypeToken {
}
