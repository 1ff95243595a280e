/*
 * Either receives a Place in its arguments and shows it at once, or receives only an id and
 * fetches the place from the backend while a progress overlay is shown. The fetched place goes
 * into the same field, so a view recreated by this fragment instance shows it without a second
 * request, and the phone tap reads that field too. The request is cancelled when the view goes.
 */
package tr.com.cyriro.scaniaportal.scenes.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import retrofit2.Call;

import tr.com.cyriro.lib.common.ActivateClickedViewRunnable;
import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.common.IntentUtils;
import tr.com.cyriro.scaniaportal.domain.requests.RequestComponentId;
import tr.com.cyriro.scaniaportal.domain.responses.ResponsePlace;
import tr.com.cyriro.scaniaportal.model.Place;
import tr.com.cyriro.scaniaportal.network.RPPCallback;
import tr.com.cyriro.scaniaportal.network.RPPException;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;

/**
 * Shows a dealer's title, address and phone; tapping the phone opens the dialer. The place is
 * either handed in with the calling screen's title, or only its id is known (deep links) and it is
 * fetched.
 */
public class PlaceDetailFragment extends BaseFragment {

    private static final String BUNDLE_KEY_TITLE = "title";
    private static final String BUNDLE_KEY_PLACE = "place";
    private static final String BUNDLE_KEY_PLACE_ID = "place_id";

    private String title;
    private Place place;
    private long placeId;

    private Call<ResponsePlace> callPlaceById;

    private TextView textViewTitle;
    private TextView textViewAddress;
    private TextView textViewPhone;

    /**
     * Used when the caller already holds the place; the title becomes the toolbar title.
     */
    public static PlaceDetailFragment newInstance(String title, Place place) {
        PlaceDetailFragment fragment = new PlaceDetailFragment();

        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_TITLE, title);
        args.putParcelable(BUNDLE_KEY_PLACE, place);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Used when only the id is known; title and place stay null, so the view fetches the place.
     */
    public static PlaceDetailFragment newInstance(long placeId) {
        PlaceDetailFragment fragment = new PlaceDetailFragment();

        Bundle args = new Bundle();
        args.putLong(BUNDLE_KEY_PLACE_ID, placeId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every key is read whichever factory was used, and absent keys give null, or 0 for the
        // id. getArguments() is dereferenced without a check, so the fragment must be created
        // through one of the factories.
        Bundle args = getArguments();
        title = args.getString(BUNDLE_KEY_TITLE);
        place = args.getParcelable(BUNDLE_KEY_PLACE);
        placeId = args.getLong(BUNDLE_KEY_PLACE_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_place_detail, container, false);

        textViewTitle = view.findViewById(R.id.place_title);
        textViewAddress = view.findViewById(R.id.place_address);
        textViewPhone = view.findViewById(R.id.place_phone);
        // Kept local and final so the callback below can hide it.
        final View progressLayout = view.findViewById(R.id.progressLayout);

        textViewPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActivateClickedViewRunnable(v);
                // Until a fetched place arrives, place is null and a tap dials nothing.
                if (place != null) {
                    IntentUtils.dialPhone(context, place.getPhone());
                }
            }
        });

        if (place != null) {
            updateUI(place);
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            // The Call is kept so onDestroyView can cancel it before the callback touches views
            // that are gone.
            callPlaceById = RemoteProcedureProxy.getInstance(context)
                    .getPlaceById(new RequestComponentId(placeId), new RPPCallback<Place>() {
                        @Override
                        public void onComplete(Place result, RPPException exception) {
                            progressLayout.setVisibility(View.GONE);
                            if (exception == null) {
                                // Stored so the phone tap and any later view of this fragment
                                // instance use it.
                                place = result;
                                updateUI(place);
                            } else {
                                showAlertDialog(exception.getMessage());
                            }
                        }
                    });
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        if (callPlaceById != null) {
            callPlaceById.cancel();
        }
        super.onDestroyView();
    }

    @Override
    protected String getToolbarTitle() {
        // Opened by id (deep links) there is no calling screen's title.
        return TextUtils.isEmpty(title) ? context.getString(R.string.menu_dealers) : title;
    }

    /**
     * Takes the place as a parameter and fills the three text views that onCreateView has already
     * looked up.
     */
    private void updateUI(Place place) {
        textViewTitle.setText(place.getTitle());
        textViewAddress.setText(place.getAddress());
        textViewPhone.setText(place.getPhone());
    }
}
