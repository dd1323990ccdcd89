// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the indicator drawn under the titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Implementations are views; CommonNavigator lays them over the titles and forwards page changes.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
