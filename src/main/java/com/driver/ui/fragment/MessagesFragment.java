package com.driver.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.dto.message_history.MessageHistoryResponse;
import com.driver.manager.ApiService;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.driver.utils.RxUtils;
import com.torvira.norrilio.R;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Message history tab of Driver_History_Activity: the messages the base sent to the driver,
 * newest as the server orders them, reloaded on every resume.
 */
public class MessagesFragment extends Fragment implements RxUtils {

    @Inject
    ApiService apiService;
    @Inject
    SharedPrefsHelper sharedPrefsHelper;

    private ListView listMessages;
    private TextView txtNoMessages;
    private CompositeDisposable compositeDisposable;

    public MessagesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messages, container, false);
        ((AppController) getActivity().getApplicationContext()).getComponent().inject(this);
        compositeDisposable = new CompositeDisposable();
        listMessages = view.findViewById(R.id.list_messages);
        txtNoMessages = view.findViewById(R.id.txt_no_messages);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        apiService.getMessageHistory(sharedPrefsHelper.get("driver_id_new", ""),
                sharedPrefsHelper.get(NorriLioPreferences.NEW_DOMAIN_ID, ""))
                .compose(this.<MessageHistoryResponse>applySchedulers())
                .subscribe(new Observer<MessageHistoryResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(MessageHistoryResponse response) {
                        showMessages(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showMessages(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showMessages(List<MessageHistoryResponse.Data> messages) {
        if (getActivity() == null) {
            return;
        }
        List<Map<String, String>> rows = new ArrayList<>();
        if (messages != null) {
            for (MessageHistoryResponse.Data message : messages) {
                Map<String, String> row = new HashMap<>();
                row.put("message", message.getMessage());
                row.put("date", message.getDate());
                rows.add(row);
            }
        }
        listMessages.setAdapter(new SimpleAdapter(getActivity(), rows, R.layout.message_history_row,
                new String[]{"message", "date"}, new int[]{android.R.id.text1, android.R.id.text2}));
        txtNoMessages.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        decompose(compositeDisposable);
        super.onDestroyView();
    }
}
