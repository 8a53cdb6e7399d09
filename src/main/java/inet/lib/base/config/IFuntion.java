/*
 * Declares the platform hooks the game calls for web pages, rating, sharing, full-screen ads and
 * banner display.
 */
package inet.lib.base.config;

public interface IFuntion {
	public void showPage(String url);

	public void rateFuntion();

	public void moreFuntion();

	public void shareByOS();

	public void showFullScreenAd();

	public void setBannerVisible(boolean isShow);

	public void loadBanner(int height, int position);

}
