/*
 * Holds a list of ResultsBean entries. Each entry groups three string lists with DisplayBean and
 * FjdisplayBean lists, all of which are only stored and returned. No method here reads, filters or
 * combines these lists, so any shaping of them happens in the caller. Every field is null until
 * its setter runs.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

import java.util.List;

public class ReturnLwsyXqBean {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * Each of the five lists is kept by reference. The getters return the exact list passed to the
     * setter, so a change made through either side is seen by the other.
     */
    public static class ResultsBean {
        private List<String> authorTabledisplay;
        private List<DisplayBean> display;
        private List<FjdisplayBean> fjdisplay;
        private List<String> syxxTabledisplay;
        private List<String> zzxxTabledisplay;

        public List<String> getAuthorTabledisplay() {
            return authorTabledisplay;
        }

        public List<DisplayBean> getDisplay() {
            return display;
        }

        public List<FjdisplayBean> getFjdisplay() {
            return fjdisplay;
        }

        public List<String> getSyxxTabledisplay() {
            return syxxTabledisplay;
        }

        public List<String> getZzxxTabledisplay() {
            return zzxxTabledisplay;
        }

        public void setAuthorTabledisplay(List<String> authorTabledisplay) {
            this.authorTabledisplay = authorTabledisplay;
        }

        public void setDisplay(List<DisplayBean> display) {
            this.display = display;
        }

        public void setFjdisplay(List<FjdisplayBean> fjdisplay) {
            this.fjdisplay = fjdisplay;
        }

        public void setSyxxTabledisplay(List<String> syxxTabledisplay) {
            this.syxxTabledisplay = syxxTabledisplay;
        }

        public void setZzxxTabledisplay(List<String> zzxxTabledisplay) {
            this.zzxxTabledisplay = zzxxTabledisplay;
        }

        /**
         * Pairs an fjdz string with an fjmc string. Either may be null, and neither is checked or
         * trimmed.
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
