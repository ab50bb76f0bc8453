package dravidor.notificationhistory.notisaver.adclass;

/**
 * The ad unit ids, the switch of each ad network (1 is on) and the more-apps link that the ad
 * screens read. LauncherActivity fills it.
 */
public class AdModel {

    private final String fbInter, adMobInter, moreapp;
    private final int isfbEnable, isAdmobEnable;

    public AdModel(String fbInter, String adMobInter, int isfbEnable, int isAdmobEnable, String moreapp) {
        this.fbInter = fbInter;
        this.adMobInter = adMobInter;
        this.isfbEnable = isfbEnable;
        this.isAdmobEnable = isAdmobEnable;
        this.moreapp = moreapp;
    }

    public String getFbInter() {
        return fbInter;
    }

    public String getAdMobInter() {
        return adMobInter;
    }

    public int getIsfbEnable() {
        return isfbEnable;
    }

    public int getIsAdmobEnable() {
        return isAdmobEnable;
    }

    public String getMoreapp() {
        return moreapp;
    }
}
