// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the navigator a MagicIndicator shows.
package net.lucode.hackware.magicindicator;

/**
 * A navigator draws the tabs of a MagicIndicator and follows the pager's page callbacks.
 */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
