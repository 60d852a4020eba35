/*
 * Lists FAQ entries in a ListView by pairing the faqQuestions and faqAnswers string arrays by
 * position through an inner adapter. Each row is an FAQView inflated from faq_item and filled with
 * one question and answer; tapping a row calls c() on that row's view.
 */
package app.offers;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.selrolix.thankyougettopup.R;

import com.adscendmedia.sdk.ui.FAQView;

public class FaqFragment extends Fragment {
    public FaqFragment() {
    }

    public static FaqFragment newInstance() {
        return new FaqFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        ListView lv = (ListView) view.findViewById(R.id.faqList);
        lv.setAdapter(new FaqAdapter());
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked row view is cast directly, so every row the adapter returns must be
                // an FAQView.
                FAQView faq = (FAQView) view;
                faq.c();
            }
        });
        return view;
    }

    private class FaqAdapter extends BaseAdapter {
        private TypedArray questions;
        private TypedArray answers;

        public FaqAdapter() {
            this.questions = getResources().obtainTypedArray(R.array.faqQuestions);
            this.answers = getResources().obtainTypedArray(R.array.faqAnswers);
        }

        @Override
        public int getCount() {
            // The row count comes from faqQuestions alone; faqAnswers is read at the same
            // positions, so it is expected to hold at least as many entries.
            return questions.length();
        }

        @Override
        public Object getItem(int i) {
            // Positions double as items and ids; no separate data object backs a row.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            FAQView faq = (FAQView) view;
            // A recycled row is reused and a new one is inflated only when the list offers none;
            // both paths then receive b() and a() with this position's strings.
            if (faq == null) {
                faq = (FAQView) LayoutInflater.from(getActivity()).inflate(R.layout.faq_item, null);
            }
            faq.b(questions.getString(i), answers.getString(i));
            faq.a();
            return faq;
        }
    }
}
