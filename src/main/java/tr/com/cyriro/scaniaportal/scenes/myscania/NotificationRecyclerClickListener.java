package tr.com.cyriro.scaniaportal.scenes.myscania;

/**
 * The actions of a notification row, and the list's request for its next page.
 */
interface NotificationRecyclerClickListener {

    /**
     * Called on every bind near the end of the list, so it may come several times for one page.
     */
    void onLoadMore();

    void onItemGetInfoClick();

    void onItemCallUsClick();

    void onItemDelete(int position);
}
