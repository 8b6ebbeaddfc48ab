/*
 * A field-less DiseaseState whose one shared INSTANCE allows comparison by reference.
 */
package app.chat;

public final class Loading extends DiseaseState {
   public static final Loading INSTANCE = new Loading();
}
