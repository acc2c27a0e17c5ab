/*
 * Mirrors a jokes response as data, then a jokes list, then jokeContent for each joke. There are
 * no setters or constructors with arguments, so the fields can only be filled by reflection, and
 * each getter returns null until they are.
 */
package com.zalvatec.tq.model.entity;

import java.util.List;

public class HaHaModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null, not empty, when nothing has filled it.
         */
        private List<JokesBean> jokes;

        public List<JokesBean> getJokes() {
            return jokes;
        }

        public static class JokesBean {

            private String jokeContent;

            public String getJokeContent() {
                return jokeContent;
            }
        }
    }
}
