package dravidor.notificationhistory.notisaver.events;

/**
 * An app switched on (state true) or off in the app picker.
 */
public class AppPickerEvents {
    private final boolean state;
    private final String packName;

    public AppPickerEvents(boolean state, String packName) {
        this.state = state;
        this.packName = packName;
    }

    public boolean getState() {
        return state;
    }

    public String getPackName() {
        return packName;
    }
}
