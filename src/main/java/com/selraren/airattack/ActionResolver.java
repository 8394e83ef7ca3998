/*
 * Declares the platform services that game code calls: scene and global-message hooks, mail, URL
 * opening, banner and interstitial ads, and in-app purchases. AndroidActivity implements every
 * method, but getAdvt, rateIt, setRemoveAds and restorePurchase have empty bodies there.
 */
package com.selraren.airattack;

public interface ActionResolver {
	public void setGlobal(IGlobalResolver pIGlobalResolver);
    public void setScene(Scene scene);
    public void sendMail(String adresMail, String subjectMail, String bodyMail);
    public void rateIt();
    public void openUrl(String mUrl);
    public void cleanup();
    public void initAdvt();
    public void initInapAds();
    public void getAdvt();
    /**
     * In AndroidActivity, 1 is bottom-right, 2 bottom-centre and 3 top-centre, and any other value
     * falls back to 1.
     */
    public void setPositionAdvt(int position);
    public void setVisibleAdvt(boolean isVisible);
    public void closeAdvt();
    public void showInterstitialAd();
    public void getInterstitialAd();
	public void initInap();
	public void getInap(String inapValue);
	public void setRemoveAds();
	public void restorePurchase();
	public void disconectBilling();
	public void setInapValue(String inapValue);
	public void setInapRemoveADS(String inapValue);
	
}
