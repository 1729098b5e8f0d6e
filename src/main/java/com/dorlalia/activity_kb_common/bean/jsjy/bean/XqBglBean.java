/*
 * Models a reply with SUCCESS and MSG strings and a DATA list of DATABean zones, each zone holding
 * its own list of BuildingsBean entries. Data is read top-down: getDATA gives the zones, then
 * getBuildings on a zone gives its buildings, with no checks at any level.
 */
package com.dorlalia.activity_kb_common.bean.jsjy.bean;

import java.util.List;

public class XqBglBean {

    /**
     * Under the JavaBeans naming rule, getSUCCESS maps to a property named SUCCESS rather than
     * success, because its first two letters are capitals.
     */
    private String SUCCESS;
    private String MSG;
    /**
     * SUCCESS is a String, not a boolean, and this class never reads it; DATA stays null until
     * set, whatever SUCCESS holds.
     */
    private List<DATABean> DATA;

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public List<DATABean> getDATA() {
        return DATA;
    }

    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    public static class DATABean {

        private String zoneId;
        private String zoneName;
        /**
         * Kept by reference, so two zones given the same list object through setBuildings share
         * their buildings.
         */
        private List<BuildingsBean> buildings;

        public String getZoneId() {
            return zoneId;
        }

        public void setZoneId(String zoneId) {
            this.zoneId = zoneId;
        }

        public String getZoneName() {
            return zoneName;
        }

        public void setZoneName(String zoneName) {
            this.zoneName = zoneName;
        }

        public List<BuildingsBean> getBuildings() {
            return buildings;
        }

        public void setBuildings(List<BuildingsBean> buildings) {
            this.buildings = buildings;
        }

        public static class BuildingsBean {

            private String buildingId;
            private String buildingName;

            public String getBuildingId() {
                return buildingId;
            }

            public void setBuildingId(String buildingId) {
                this.buildingId = buildingId;
            }

            public String getBuildingName() {
                return buildingName;
            }

            public void setBuildingName(String buildingName) {
                this.buildingName = buildingName;
            }
        }
    }
}
