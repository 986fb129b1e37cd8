package com.belnevia.scc.api.open.yellowpage;

import com.google.inject.ImplementedBy;

import unnamed.ServiceCallback;
import unnamed.ServiceClient;

/**
 * The campus yellow pages on the campus server.
 */
public class OYellowPageService {

    @ImplementedBy(AsyncClient.class)
    public interface AsyncIface {

        /**
         * Answers the Long version of the yellow pages.
         */
        void getVersion(ServiceCallback callback);

        /**
         * Answers a TYellowPagePage of the departments changed after updateTime (all for 0).
         */
        void getAllDeptList(long updateTime, ServiceCallback callback);
    }

    public static class AsyncClient extends ServiceClient implements AsyncIface {

        @Override
        public void getVersion(ServiceCallback callback) {
            call(callback, "getVersion");
        }

        @Override
        public void getAllDeptList(long updateTime, ServiceCallback callback) {
            call(callback, "getAllDeptList", updateTime);
        }
    }
}
