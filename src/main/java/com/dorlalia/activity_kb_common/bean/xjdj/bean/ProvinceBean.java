/*
 * Models a three-level tree: a ProvinceBean owns a list of CityBean, and each CityBean owns a list
 * of AreasBean, all filled through setters since none of the three declares a constructor.
 * Provinces and cities define equality by their integer id plus name, with hashCode fixed at 1 so
 * it stays consistent with that equals, while areas keep plain object identity. The toString
 * methods nest, so printing a province prints its cities and, through them, each area's id and
 * name.
 */
package com.dorlalia.activity_kb_common.bean.xjdj.bean;

import java.util.List;

public class ProvinceBean {

    private int provinceId;
    private String provinceName;
    /**
     * Null until setCitys is called; getCitys returns this same list, so changes a caller makes to
     * it are seen by the bean.
     */
    private List<CityBean> citys;

    /**
     * Compares only provinceId and provinceName; citys plays no part, so two provinces with the
     * same id and name but different city lists are equal. For example, id 3 with name A equals id
     * 3 with name A, but not id 4 with name A.
     */
    @Override
    public boolean equals(Object o) {
        ProvinceBean provinceBean=(ProvinceBean)o;
        return provinceId==provinceBean.provinceId&&provinceName.equals(provinceBean.provinceName);
    }

    public List<CityBean> getCitys() {
        return citys;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    /**
     * Returning one value for every instance means any two provinces that are equal under equals
     * share a hash, as hash-based collections require; such collections then tell provinces apart
     * only through equals.
     */
    @Override
    public int hashCode() {
        return 1;
    }

    public void setCitys(List<CityBean> citys) {
        this.citys = citys;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    @Override
    public String toString() {
        return "ProvinceBean{" +
                "provinceId=" + provinceId +
                ", provinceName='" + provinceName + '\'' +
                ", citys=" + citys +
                '}';
    }

    /**
     * Sits in the middle of the tree, carrying its own list of areas plus the zydm and zymc
     * strings.
     */
    public static class CityBean {

        private int cityId;
        private String cityName;
        private List<AreasBean> areas;
        private String zydm;
        //专业名称
        private String zymc;

        /**
         * Matches on cityId and cityName only; areas, zydm and zymc are ignored.
         */
        @Override
        public boolean equals(Object o) {
            CityBean cityBean=(CityBean)o;
            return cityId==cityBean.cityId&&cityName.equals(cityBean.cityName);
        }

        public List<AreasBean> getAreas() {
            return areas;
        }

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getZydm() {
            return zydm;
        }

        public String getZymc() {
            return zymc;
        }

        /**
         * Constant for the same reason as ProvinceBean.hashCode: equal cities share a hash and
         * lookups fall through to equals.
         */
        @Override
        public int hashCode() {
            return 1;
        }

        public void setAreas(List<AreasBean> areas) {
            this.areas = areas;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setZydm(String zydm) {
            this.zydm = zydm;
        }

        public void setZymc(String zymc) {
            this.zymc = zymc;
        }

        /**
         * Leaves out zydm and zymc, so two cities that differ only in those fields print alike.
         */
        @Override
        public String toString() {
            return "CityBean{" +
                    "cityId=" + cityId +
                    ", cityName='" + cityName + '\'' +
                    ", areas=" + areas +
                    '}';
        }

        /**
         * Declares no equals or hashCode, so two areas with identical field values are still
         * distinct to equals and to hash-based collections.
         */
        public static class AreasBean {
            private int areaId;
            private String areaName;
            private String jc;
            private String kbid;
            private String rkjsdm;
            private String rkjsxm;
            private String djzt;

            public int getAreaId() {
                return areaId;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getDjzt() {
                return djzt;
            }

            public String getJc() {
                return jc;
            }

            public String getKbid() {
                return kbid;
            }

            public String getRkjsdm() {
                return rkjsdm;
            }

            public String getRkjsxm() {
                return rkjsxm;
            }

            public void setAreaId(int areaId) {
                this.areaId = areaId;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public void setDjzt(String djzt) {
                this.djzt = djzt;
            }

            public void setJc(String jc) {
                this.jc = jc;
            }

            public void setKbid(String kbid) {
                this.kbid = kbid;
            }

            public void setRkjsdm(String rkjsdm) {
                this.rkjsdm = rkjsdm;
            }

            public void setRkjsxm(String rkjsxm) {
                this.rkjsxm = rkjsxm;
            }

            /**
             * Prints only areaId and areaName; the other five fields are left out of the text.
             */
            @Override
            public String toString() {
                return "AreasBean{" +
                        "areaId=" + areaId +
                        ", areaName='" + areaName + '\'' +
                        '}';
            }
        }
    }
}
