package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Courses open to a 跨年级/专业 selection search ("resultset"), handed from the search screen to
 * the list and apply screens.
 */
public class CourseList implements Serializable {

    @SerializedName("resultset")
    private List<Course> courses;

    public List<Course> getCourses() {
        return courses;
    }

    /** One teaching class of a course, named after the server's keys. */
    public static class Course implements Serializable {
        @SerializedName("kc")
        private String kcmc;
        private String xf;
        @SerializedName("zongxs")
        private String zxs;
        @SerializedName("kclb")
        private String lb;
        private String cddw;
        private String skfs;
        private String rkjs;
        @SerializedName("sksj")
        private String jc;
        @SerializedName("qsz")
        private String zc;
        @SerializedName("skbjdm")
        private String skbh;
        @SerializedName("shzt")
        private String zt;
        @SerializedName("xkrssx")
        private String xxrs;
        @SerializedName("xkrs")
        private String yxrs;

        public String getKcmc() {
            return kcmc;
        }

        public String getXf() {
            return xf;
        }

        public String getZxs() {
            return zxs;
        }

        public String getLb() {
            return lb;
        }

        public String getCddw() {
            return cddw;
        }

        public String getSkfs() {
            return skfs;
        }

        public String getRkjs() {
            return rkjs;
        }

        public String getJc() {
            return jc;
        }

        public String getZc() {
            return zc;
        }

        public String getSkbh() {
            return skbh;
        }

        public String getZt() {
            return zt;
        }

        public String getXxrs() {
            return xxrs;
        }

        public String getYxrs() {
            return yxrs;
        }
    }
}
