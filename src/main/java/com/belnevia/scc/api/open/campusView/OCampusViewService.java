package com.belnevia.scc.api.open.campusView;

import com.google.inject.ImplementedBy;

import unnamed.Callback;
import unnamed.ServiceClient;

/**
 * The campus view texts on the campus server.
 */
public class OCampusViewService {

    @ImplementedBy(AsyncClient.class)
    public interface AsyncIface {

        /**
         * Answers the text kept for the type.
         */
        void getTipInfo(String type, Callback<String> callback);
    }

    public static class AsyncClient extends ServiceClient implements AsyncIface {

        @Override
        public void getTipInfo(String type, Callback<String> callback) {
            call(callback, "getTipInfo", type);
        }
    }
}
