package app.chat;

public final class AppointmentStatusMapper2 extends AppointmentMappers {

    /**
     * Shared instance created when the class loads; the class holds no state.
     */
    public static final AppointmentStatusMapper2 INSTANCE = new AppointmentStatusMapper2();
}
