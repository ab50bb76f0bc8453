package dravidor.notificationhistory.notisaver.events;

/**
 * Posted when an app's save flag is changed in the settings; carries the new flag.
 */
public class DataPassEvent {
    private final int value;

    public DataPassEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
