/*
 * Nests lists three levels deep: a results list of ResultsBean, each holding DisplayBean entries,
 * a list of plain Strings and a list of FjdisplayBean pairs of two Strings. Every list is stored
 * and returned by reference and starts null, so callers must check each level before iterating.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

import java.util.List;

public class ReturnCghjXqBean {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public static class ResultsBean {
        private List<DisplayBean> display;
        /**
         * Unlike its two siblings, this list holds bare Strings rather than a bean type.
         */
        private List<String> hjrTabledisplay;
        private List<FjdisplayBean> fjdisplay;

        public List<DisplayBean> getDisplay() {
            return display;
        }

        public List<FjdisplayBean> getFjdisplay() {
            return fjdisplay;
        }

        public List<String> getHjrTabledisplay() {
            return hjrTabledisplay;
        }

        public void setDisplay(List<DisplayBean> display) {
            this.display = display;
        }

        public void setFjdisplay(List<FjdisplayBean> fjdisplay) {
            this.fjdisplay = fjdisplay;
        }

        public void setHjrTabledisplay(List<String> hjrTabledisplay) {
            this.hjrTabledisplay = hjrTabledisplay;
        }

        /**
         * Static nested pair of Strings, fjdz and fjmc, with no logic, and either may be null
         * independently.
         */
        public static class FjdisplayBean {
            private String fjdz;
            private String fjmc;

            public String getFjdz() {
                return fjdz;
            }

            public String getFjmc() {
                return fjmc;
            }

            public void setFjdz(String fjdz) {
                this.fjdz = fjdz;
            }

            public void setFjmc(String fjmc) {
                this.fjmc = fjmc;
            }
        }
    }
}
