/*
 * Holds a basket response as Gson reads it: the item count, amount, e-ticket flag, a ttl string,
 * the sub-events in the basket, and the chosen payment and sale types. Each field is bound to its
 * JSON key by @SerializedName and exposed through a plain getter and setter.
 */
package ru.melmeno.tickets.network.rest.api.v4.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BasketModel {

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Count and the e-ticket flag are primitives, so a missing key reads as 0 or false.
     */
    @SerializedName("count")
    private int count;

    @SerializedName("amount")
    private AmountModel amount;

    @SerializedName("eticket_possible")
    private boolean eticketPossible;

    @SerializedName("ttl")
    private String ttl;

    /**
     * Starts as an empty mutable list, so a basket without a "subevents" key gives an empty list
     * rather than null. An explicit JSON null or a setter call can still replace it with null.
     */
    @SerializedName("subevents")
    private List<SubEventModel> subevents = new ArrayList<>();

    public AmountModel getAmount() {
        return amount;
    }

    public void setAmount(AmountModel amount) {
        this.amount = amount;
    }

    public boolean isEticketPossible() {
        return eticketPossible;
    }

    public void setEticketPossible(boolean eticketPossible) {
        this.eticketPossible = eticketPossible;
    }

    public String getTtl() {
        return ttl;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    public List<SubEventModel> getSubevents() {
        return subevents;
    }

    public void setSubevents(List<SubEventModel> subevents) {
        this.subevents = subevents;
    }

    @SerializedName("typeofpayment")
    private TypeOfPaymentModel typeofpayment;

    @SerializedName("typeofsale")
    private TypeOfSaleModel typeofsale;

    public TypeOfPaymentModel getTypeofpayment() {
        return typeofpayment;
    }

    public void setTypeofpayment(TypeOfPaymentModel typeofpayment) {
        this.typeofpayment = typeofpayment;
    }

    public TypeOfSaleModel getTypeofsale() {
        return typeofsale;
    }

    public void setTypeofsale(TypeOfSaleModel typeofsale) {
        this.typeofsale = typeofsale;
    }
}
