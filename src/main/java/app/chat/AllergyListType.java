package app.chat;

import com.google.gson.reflect.TypeToken;
import com.norrorex.chat.domain.entities.Allergy;

import java.util.List;

/**
 * Subclassing TypeToken is how Gson captures a type, here a list of allergies; this class adds no
 * members.
 */
public final class AllergyListType extends TypeToken<List<Allergy>> {
}
