/*
 * Holds one desk entry as Gson reads it from the response: id and title, region, a Google Maps
 * string, working hours, address and phone, payment and ticket flags, sale options and nearby
 * metro stations. Each field is bound to its JSON key by @SerializedName and is read or replaced
 * through plain getters and setters. Nothing is computed here.
 */
package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class DeskModel {

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("region")
    private RegionModel region;

    @SerializedName("google_maps")
    private String googleMaps;

    @SerializedName("work_hours")
    private String workHours;

    @SerializedName("address")
    private String address;

    @SerializedName("phone")
    private String phone;

    /**
     * The four flags for payment, cards, e-tickets and BSO are primitives, so any of them missing
     * from the JSON reads as false.
     */
    @SerializedName("accept_payment")
    private boolean acceptPayment;

    @SerializedName("accept_cards")
    private boolean acceptCards;

    @SerializedName("eticket_possible")
    private boolean eticketPossible;

    /**
     * Kept as a nested SaleOptionModel and left null when the "saleoption" key is absent.
     */
    @SerializedName("saleoption")
    private SaleOptionModel saleOptionModel;

    /**
     * Defaults to an immutable empty list, so a desk without a "metro_station" key reads as having
     * no stations. Callers must not add to this default, because Collections.emptyList rejects
     * changes.
     */
    @SerializedName("metro_station")
    private List<StationModel> metroStations = Collections.emptyList();

    @SerializedName("bso_possible")
    private boolean bsoPossible;

    public long getId() {
        return id;
    }

    /**
     * The setter takes an int while the field and getter use long, so the value widens on
     * assignment. Ids beyond int range can only arrive through Gson, which fills the field
     * directly.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public RegionModel getRegion() {
        return region;
    }

    public void setRegion(RegionModel region) {
        this.region = region;
    }

    public String getGoogleMaps() {
        return googleMaps;
    }

    public void setGoogleMaps(String googleMaps) {
        this.googleMaps = googleMaps;
    }

    public String getWorkHours() {
        return workHours;
    }

    public void setWorkHours(String workHours) {
        this.workHours = workHours;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isAcceptPayment() {
        return acceptPayment;
    }

    public void setAcceptPayment(boolean acceptPayment) {
        this.acceptPayment = acceptPayment;
    }

    public boolean isAcceptCards() {
        return acceptCards;
    }

    public void setAcceptCards(boolean acceptCards) {
        this.acceptCards = acceptCards;
    }

    public boolean isEticketPossible() {
        return eticketPossible;
    }

    public void setEticketPossible(boolean eticketPossible) {
        this.eticketPossible = eticketPossible;
    }

    public boolean isBsoPossible() {
        return bsoPossible;
    }

    public void setBsoPossible(boolean bsoPossible) {
        this.bsoPossible = bsoPossible;
    }

    public SaleOptionModel getSaleOptionModel() {
        return saleOptionModel;
    }

    public void setSaleOptionModel(SaleOptionModel saleOptionModel) {
        this.saleOptionModel = saleOptionModel;
    }

    public List<StationModel> getMetroStations() {
        return metroStations;
    }

    public void setMetroStations(List<StationModel> metroStations) {
        this.metroStations = metroStations;
    }

}
