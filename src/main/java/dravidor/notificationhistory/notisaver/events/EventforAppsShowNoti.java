package dravidor.notificationhistory.notisaver.events;

/**
 * Posted when an app's show flag is changed in the settings; carries the new flag.
 */
public class EventforAppsShowNoti {
    private final int value;

    public EventforAppsShowNoti(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
