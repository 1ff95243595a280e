/*
 * Displays a stopover passed in through the arguments, filling four text views once and dialing
 * its phone on tap; nothing is fetched. The title is supplied by the caller and is used as is for
 * the toolbar.
 */
package tr.com.cyriro.scaniaportal.scenes.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tr.com.cyriro.lib.common.ActivateClickedViewRunnable;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.common.IntentUtils;
import tr.com.cyriro.scaniaportal.model.Stopover;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;

/**
 * Shows a stopover's title, kind, address and phone over the stopovers map; tapping the phone
 * opens the dialer.
 */
public class StopoverDetailFragment extends BaseFragment {

    private static final String BUNDLE_KEY_TITLE = "title";
    private static final String BUNDLE_KEY_STOPOVER = "stopover";

    private String title;
    private Stopover stopover;

    /**
     * Both values are needed in practice, because onCreateView dereferences the stopover without a
     * null check.
     */
    public static StopoverDetailFragment newInstance(String title, Stopover stopover) {
        StopoverDetailFragment fragment = new StopoverDetailFragment();

        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_TITLE, title);
        args.putParcelable(BUNDLE_KEY_STOPOVER, stopover);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read in onCreate so they are in place before onCreateView, which uses the stopover
        // directly.
        title = getArguments().getString(BUNDLE_KEY_TITLE);
        stopover = getArguments().getParcelable(BUNDLE_KEY_STOPOVER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stopover_detail, container, false);

        ((TextView) view.findViewById(R.id.stopover_title)).setText(stopover.getTitle());
        ((TextView) view.findViewById(R.id.stopover_profession)).setText(stopover.getProfession());
        ((TextView) view.findViewById(R.id.stopover_address)).setText(stopover.getAddress());
        // The phone view is kept in a local so it can be both filled and made clickable.
        TextView textViewPhone = view.findViewById(R.id.stopover_phone);
        textViewPhone.setText(stopover.getPhone());
        textViewPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActivateClickedViewRunnable(v);
                // Dials the stopover's own phone, the same value shown in this view.
                IntentUtils.dialPhone(context, stopover.getPhone());
            }
        });

        return view;
    }

    @Override
    protected String getToolbarTitle() {
        // Returned as passed in, with no fallback when the caller gave null.
        return title;
    }
}
