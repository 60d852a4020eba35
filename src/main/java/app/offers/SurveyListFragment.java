/*
 * Shows available surveys in a grid. It first fetches the device's advertising id in the
 * background, then requests surveys with that id and any optional parameters taken from the
 * arguments. Tapping a survey opens its click URL for a result. When that activity returns,
 * completed surveys are fetched, each is announced in a toast, and the list is cleared and
 * reloaded. A retry button reissues the request after a failure, and the loadingInProgress flag is
 * shared between loading and the adapter's click handler.
 */
package app.offers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.raltetia.RaltetiaClient;
import callbacks.AnswerCallback;
import app.model.Survey;
import com.selrolix.thankyougettopup.R;
import survey.CompletedSurveys;
import survey.SurveyListListener;
import util.Formatter;
import util.SurveyCallback;

import com.adscendmedia.sdk.ui.MarketResearchActivity;
import com.adscendmedia.sdk.ui.SurveyView;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SurveyListFragment extends Fragment {

    private final String logTag = Formatter.makeTag(getClass().getSimpleName());
    private TextView noSurveysText;
    private ProgressBar progressBar;
    private Button retryButton;
    private TextView statusText;
    private ImageView statusIcon;
    private String advertisingId;
    /**
     * Replaced in onCreate by the arguments' JSON when it is present; its entries are added to
     * every survey request.
     */
    private Hashtable<String, String> optionalParams = new Hashtable<>();
    private SurveyAdapter surveyAdapter;
    private ArrayList<Survey> surveys;
    private String launchMode;

    // indicates whether survey loading is in progress
    private boolean loadingInProgress;
    // Async task used to request Google Services Advertising Id
    private AdIdTask adIdTask;

    /**
     * Set from the host in onAttach and cleared in onDetach, so the 404 callback checks it for
     * null.
     */
    protected SurveyListListener listener;

    /**
     * Needs advertisingId to be non-null, which AdIdTask ensures before it calls this. The device
     * parameter is added only for a non-empty id, and optionalParams are added afterwards, so an
     * optional "device" entry would replace it. Results are appended to surveys, so callers clear
     * the list first when they want a fresh one.
     */
    private void loadSurveys() {
        loadingInProgress = true;
        Hashtable<String, String> requestParams = new Hashtable<String, String>();
        if (advertisingId.length() > 0) {
            requestParams.put("device", advertisingId);
        }
        requestParams.putAll(optionalParams);
        progressBar.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        statusIcon.setVisibility(View.GONE);
        RaltetiaClient.getInstance().getSurveys(getContext(), RaltetiaClient.appKey, RaltetiaClient.clientSecret, RaltetiaClient.userId,
                requestParams,
                new AnswerCallback() {
                    @Override
                    public void onSuccess(int statusCode, Object object) {
                        // A 404 that reaches onSuccess means there are no surveys; it is handed to
                        // the listener instead of being shown in the grid.
                        if (statusCode == 404) { //no surveys available
                            loadingInProgress = false;
                            if (listener != null) {
                                listener.onSurveysUnavailable();
                            }
                        } else { //has surveys
                            // The reply object is used as a List of Survey. Appending to the
                            // adapter's own backing list and notifying it refreshes the grid.
                            surveys.addAll((List<Survey>) object);
                            surveyAdapter.notifyDataSetChanged();
                            // An empty list from a reply other than 404 shows the placeholder
                            // text.
                            if (surveys.size() == 0) { //display no surveys placeholder text
                                noSurveysText.setVisibility(View.VISIBLE);
                            } else {
                                noSurveysText.setVisibility(View.GONE);
                                if (getActivity() != null)
                                    getActivity().setTitle("Choose From Available Surveys");
                            }
                        }
                        loadingInProgress = false;
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(int statusCode, Object object) {
                        // A failure leaves the existing list in place and shows the retry button
                        // and status views.
                        loadingInProgress = false;
                        progressBar.setVisibility(View.GONE);
                        retryButton.setVisibility(View.VISIBLE);
                        statusText.setVisibility(View.VISIBLE);
                        statusIcon.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Gson parses the JSON object into the Hashtable; a missing argument keeps the empty
            // table.
            String jsonOptionalParams = getArguments().getString("request_optional_params");
            if (jsonOptionalParams != null)
                optionalParams = new Gson().fromJson(jsonOptionalParams, Hashtable.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_survey_list, container, false);
        GridView gridView = (GridView) view.findViewById(R.id.survey_grid);
        noSurveysText = (TextView) view.findViewById(R.id.no_surveys_text);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        retryButton = (Button) view.findViewById(R.id.retry_button);
        statusText = (TextView) view.findViewById(R.id.status_text);
        statusIcon = (ImageView) view.findViewById(R.id.status_icon);
        //publisher placeholder card view
        ViewGroup publisherCardView = view.findViewById(R.id.publisher_card);
        // Opens an external web page with a view intent.
        publisherCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://adscendmedia.com/publishers"));
                startActivity(webIntent);
            }
        });

        // A new list and adapter are made on each view creation. The adapter shows this same list,
        // which loadSurveys and onActivityResult change.
        surveys = new ArrayList<>();
        surveyAdapter = new SurveyAdapter(getContext(), 0, surveys);
        gridView.setAdapter(surveyAdapter);

        // launch AdId task to call Google Services AdvertisingIdClient
        adIdTask = new AdIdTask();
        // This starts the id lookup; survey loading begins only from the task's onPostExecute, not
        // here.
        adIdTask.execute();
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns loadSurveys with the advertising id already fetched.
                loadSurveys();
            }
        });

        return view;
    }

    /**
     * getAdvertisingIdInfo blocks and must not run on the main thread, so it runs in
     * doInBackground. The result is written straight into advertisingId, with an empty string on
     * any exception, so the field is non-null once this finishes.
     */
    private class AdIdTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getContext());
                advertisingId = adInfo.getId();
            } catch (Exception e) {
                // cannot retrieve Google Services ad id
                Log.d(logTag, "Could not retrieve Google Services AdID");
                advertisingId = "";
            }

            return advertisingId;
        }

        @Override
        protected void onPostExecute(String advertisingId) {

            // When launchMode is "1" in any case, the host activity is cast to
            // MarketResearchActivity, Y() is called on it, and no surveys are loaded here.
            if (launchMode != null && launchMode.equalsIgnoreCase("1")) {
                ((MarketResearchActivity) getActivity()).Y();
            } else {
                if (!isCancelled()) {
                    // continue loading surveys
                    loadSurveys();
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener keeps later callbacks from reaching a detached activity.
        // Cancelling the task with interruption keeps it from going on to load surveys.
        listener = null;
        // cancel the pending ad id task
        adIdTask.cancel(true);
    }

    /**
     * Must be called before AdIdTask finishes, since onPostExecute reads it then.
     */
    public void setLaunchMode(String launchMode) {
        this.launchMode = launchMode;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the code used when the adapter opens a survey.
        if (requestCode == 1) {
            SurveyCallback surveyCallback = new SurveyCallback() {

                @Override
                public void onSuccess(ArrayList<Map<String, String>> response) {
                    if (response != null) {
                        // Each map's entries are toasted and then removed through the iterator,
                        // which empties the maps without a concurrent-modification error.
                        for (Map<String, String> completion : response) {
                            Iterator<Map.Entry<String, String>> it = completion.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, String> pair = it.next();
                                Toast.makeText(getContext(), pair.getKey() + " has been completed with currency " + pair.getValue(), Toast.LENGTH_SHORT).show();
                                it.remove();
                            }
                        }

                    }
                    // Clearing before loadSurveys keeps the appended results from duplicating the
                    // old list.
                    surveys.clear();
                    surveyAdapter.notifyDataSetChanged();
                    loadSurveys();

                }

                @Override
                public void onFailure(Object response) {
                    Log.d("AdscendMediaWrapper", "getCompletedSurveys onFailure()");
                    // The list is still reloaded, so a finished survey leaves it.
                    surveys.clear();
                    surveyAdapter.notifyDataSetChanged();
                    loadSurveys();
                }
            };
            // The list is refreshed only inside the callback, after the completions have come
            // back.
            CompletedSurveys.load(getContext(), RaltetiaClient.appKey, RaltetiaClient.clientName, RaltetiaClient.userId, surveyCallback);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement SurveyListListener; any other host makes attaching fail
        // with a RuntimeException.
        if (context instanceof SurveyListListener) {
            listener = (SurveyListListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SurveyListInteractionListener");
        }
    }

    private class SurveyAdapter extends ArrayAdapter<Survey> {

        /**
         * Resource id 0 is never inflated, since getView builds each cell itself.
         */
        public SurveyAdapter(Context context, int resource, List<Survey> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused as SurveyView; new cells are inflated without a parent.
            SurveyView result = (SurveyView) convertView;
            if (result == null) {
                result = (SurveyView) LayoutInflater.from(getContext()).inflate(R.layout.survey_view, null);
            }

            Survey model = getItem(position);
            result.setModel(model);
            // The listener is replaced on every bind, so it always uses the current position.
            result.e.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while a survey request is running, so the list cannot
                    // change under the tap.
                    if (loadingInProgress) {
                        return;
                    }
                    Survey aSurvey = getItem(position);
                    Log.d("clicked url: ", aSurvey.clickUrl);
                    Intent surveyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(aSurvey.clickUrl));
                    // Request code 1 brings the return into onActivityResult, which refreshes the
                    // list.
                    startActivityForResult(surveyIntent, 1);
                }
            });
            return result;
        }
    }
}
