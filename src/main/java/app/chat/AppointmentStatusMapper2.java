package app.chat;

public final class AppointmentStatusMapper2 extends AppointmentMappers {

    /**
     * Shared instance created when the class loads; it holds no AppContextHolder.
     */
    public static final AppointmentStatusMapper2 INSTANCE = new AppointmentStatusMapper2(null);

    /**
     * Its only state: the AppContextHolder passed in.
     */
    public final AppContextHolder preferencesEncrypt;

    public AppointmentStatusMapper2(AppContextHolder preferencesEncrypt) {
        this.preferencesEncrypt = preferencesEncrypt;
    }
}
