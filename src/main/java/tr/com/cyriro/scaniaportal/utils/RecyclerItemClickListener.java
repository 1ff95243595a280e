package tr.com.cyriro.scaniaportal.utils;

/**
 * Reports a tap on a list row by its adapter position.
 */
public interface RecyclerItemClickListener {
    void onItemClick(int position);
}
