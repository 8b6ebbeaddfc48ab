/*
 * A field-less DiseaseState whose one shared INSTANCE allows comparison by reference.
 */
package app.chat;

public final class Idle extends DiseaseState {
   public static final Idle INSTANCE = new Idle();
}
