package zaldezo.sweet.selfie.camera.interfaces;

/**
 * Reply of Base_interface.getBtnAd: the home screen's promo banner.
 */
public class BtnAdModel {
    public boolean status;
    // Image URL of the banner
    public String banner;
    // Whether the banner is shown
    public boolean qureka;
}
