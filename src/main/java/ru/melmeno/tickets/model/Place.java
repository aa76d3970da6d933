/*
 * Immutable seat record holding row and number labels, x/y coordinates, a status, an own-seat
 * flag, an id and a price, built through the nested Builder. The Builder starts myPlace, id and
 * price at fixed defaults and keeps those defaults when given null. The other five fields stay
 * null unless they are set. build copies every builder value into a new Place, and toString prints
 * all eight fields.
 */
package ru.melmeno.tickets.model;

public class Place {
    private final String row;
    private final String number;
    private final Integer xCoord;
    private final Integer yCoord;
    private final Integer status;
    private final Boolean myPlace;
    private final Long id;
    private final Float price;

    /**
     * Boxed values are stored as given, so getRow, getNumber, the coordinate getters and getStatus
     * can return null when the builder never set them.
     */
    private Place(Builder builder) {
        row = builder.row;
        number = builder.number;
        xCoord = builder.xCoord;
        yCoord = builder.yCoord;
        status = builder.status;
        myPlace = builder.myPlace;
        id = builder.id;
        price = builder.price;
    }

    public String getRow() {
        return row;
    }

    public String getNumber() {
        return number;
    }

    public Integer getxCoord() {
        return xCoord;
    }

    public Integer getyCoord() {
        return yCoord;
    }

    public Integer getStatus() {
        return status;
    }

    public Boolean getMyPlace() {
        return myPlace;
    }

    public Long getId() {
        return id;
    }

    public Float getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "Place{" +
                "row='" + row + '\'' +
                ", number='" + number + '\'' +
                ", xCoord=" + xCoord +
                ", yCoord=" + yCoord +
                ", status=" + status +
                ", myPlace=" + myPlace +
                ", id=" + id +
                ", price=" + price +
                '}';
    }

    public static final class Builder {
        private String row;
        private String number;
        private Integer xCoord;
        private Integer yCoord;
        private Integer status;
        /**
         * These are the defaults when a setter is never called or receives null: new
         * Builder().id(null).price(null).build() yields a Place with myPlace false, id -1 and
         * price 0.0.
         */
        private Boolean myPlace = false;
        private Long id = -1L;
        private Float price = 0f;

        public Builder() {
        }

        public Builder row(String val) {
            row = val;
            return this;
        }

        public Builder number(String val) {
            number = val;
            return this;
        }

        public Builder xCoord(Integer val) {
            xCoord = val;
            return this;
        }

        public Builder yCoord(Integer val) {
            yCoord = val;
            return this;
        }

        public Builder status(Integer val) {
            status = val;
            return this;
        }

        // A null value keeps the default
        public Builder myPlace(Boolean val) {
            if (null != val) myPlace = val;
            return this;
        }

        /**
         * This uses the same null rule as myPlace: a null id leaves -1 in place rather than
         * clearing it.
         */
        public Builder id(Long val) {
            if (null != val) id = val;
            return this;
        }

        public Builder price(Float val) {
            if (null != val) price = val;
            return this;
        }

        public Place build() {
            return new Place(this);
        }
    }
}
