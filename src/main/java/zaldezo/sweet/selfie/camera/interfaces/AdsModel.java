/*
 * Maps the ad-config reply onto nested public fields, each paired with a getter that returns it
 * unchanged: a status flag and a Data block. Data holds the publisher choice, the tap count
 * between interstitials and a back-press flag, and reaches the ad unit ids through Publishers,
 * then Admob, then one small holder per format. A reader must check each level before going down
 * to an id.
 */
package zaldezo.sweet.selfie.camera.interfaces;

/**
 * Reply of Base_interface.getads: the ad config. Any block may be missing (null).
 */
public class AdsModel {
    public boolean status;
    public Data data;

    public boolean isStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * The settings that decide whether and how often ads run; nothing here sets defaults, so a
     * field the reply leaves out stays 0 or false.
     */
    public static class Data {
        // 1 is AdMob; any other value turns the ads off
        public int publisher_id;
        public Publishers publishers;
        // Taps between two interstitials
        public int user_click_counter;
        public boolean back_press_ads;

        public int getPublisher_id() {
            return publisher_id;
        }

        public Publishers getPublishers() {
            return publishers;
        }

        public int getUser_click_counter() {
            return user_click_counter;
        }

        public boolean getBack_press_ads() {
            return back_press_ads;
        }
    }

    public static class Publishers {
        public Admob admob;

        public Admob getAdmob() {
            return admob;
        }
    }

    /**
     * One holder per ad format, so a reply can leave out one format's block while the others still
     * load; qureka_open holds the promo switch, not an ad unit id.
     */
    public static class Admob {
        public Interstitial admob_interstitial;
        public Native admob_native;
        public Banner admob_banner;
        public Open admob_open;
        public Qureka qureka_open;

        public Interstitial getAdmob_interstitial() {
            return admob_interstitial;
        }

        public Native getAdmob_native() {
            return admob_native;
        }

        public Banner getAdmob_banner() {
            return admob_banner;
        }

        public Open getAdmob_open() {
            return admob_open;
        }

        public Qureka getQureka_open() {
            return qureka_open;
        }
    }

    public static class Interstitial {
        public String admob_interstitial_id;

        public String getAdmob_interstitial_id() {
            return admob_interstitial_id;
        }
    }

    public static class Native {
        public String admob_Native_id;

        public String getAdmob_Native_id() {
            return admob_Native_id;
        }
    }

    public static class Banner {
        public String admob_banner_id;

        public String getAdmob_banner_id() {
            return admob_banner_id;
        }
    }

    public static class Open {
        public String admob_Open_id;

        public String getAdmob_Open_id() {
            return admob_Open_id;
        }
    }

    public static class Qureka {
        // "true" turns the promo banner on
        public String querka_id;

        public String getQuerka_id() {
            return querka_id;
        }
    }
}
