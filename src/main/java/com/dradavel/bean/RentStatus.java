/*
 * Carries a success flag and, inside Data, three lists of Long values: landLordReserveDates,
 * rentCalender and reserveCalender. Both classes only store and return what they are given, so the
 * lists are shared with callers, not copied. data and each list stay null until set.
 */
package com.dradavel.bean;

import java.io.Serializable;
import java.util.List;

public class RentStatus implements Serializable {

    private boolean success;
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RentStatus{" +
                "success=" + success +
                ", data=" + data +
                '}';
    }

    /**
     * Data is an inner, non-static class, so each instance is bound to an enclosing RentStatus.
     * Building one in code needs outer.new Data(), and serializing a Data also writes out that
     * enclosing object.
     */
    public class Data implements Serializable {

        /**
         * The lists hold boxed Long values, so an element may be null. Unboxing a null element
         * into a long throws NullPointerException.
         */
        private List<Long> landLordReserveDates;
        private List<Long> rentCalender;
        private List<Long> reserveCalender;

        public List<Long> getLandLordReserveDates() {
            return landLordReserveDates;
        }

        public List<Long> getRentCalender() {
            return rentCalender;
        }

        public List<Long> getReserveCalender() {
            return reserveCalender;
        }

        public void setLandLordReserveDates(List<Long> landLordReserveDates) {
            this.landLordReserveDates = landLordReserveDates;
        }

        public void setRentCalender(List<Long> rentCalender) {
            this.rentCalender = rentCalender;
        }

        public void setReserveCalender(List<Long> reserveCalender) {
            this.reserveCalender = reserveCalender;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "landLordReserveDates=" + landLordReserveDates +
                    ", rentCalender=" + rentCalender +
                    ", reserveCalender=" + reserveCalender +
                    '}';
        }
    }
}
