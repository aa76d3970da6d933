/*
 * Query parameter names shared by the Retrofit annotations, kept as interface constants so they
 * are compile-time strings that annotation values can use.
 */
package ru.melmeno.tickets.network.rest.api.v3.contract;

@SuppressWarnings("SpellCheckingInspection")
public interface ServerContract {

    /**
     * Changing a value here renames that query parameter on every endpoint that uses it, so each
     * value must match the name the server expects.
     */
    String SESSION = "session";
    String REGION_ID = "region_id";
    String MIN_DATE = "min_date";
    String MAX_DATE = "max_date";
    String OFFSET = "offset";
    String LIMIT = "limit";
    String VENUE_ID = "venue_id";
    String SUB_REGION = "subregion";
    String CATEGORY = "category";
    String TITLE = "title";
    String ID = "id";
    String SUBEVENT_ID = "subevent_id";
    String RANDOM = "random";
    String ALL_REGIONS = "all_regions";

    //Cashdesks
    String METRO = "metro";

    //Tickets
    String CATEGORY_ID = "category_id";

    //Sender
    String ORDER_ID = "order_id";

    //Basket
    String REFERRAL_CODE = "referral_code";
    String TICKET_ID = "ticket_id";
    String SECTOR_ID = "sector_id";
    String REGION = "region";

    /**
     * Sign-in and sign-up send this alongside SESSION, so those requests carry the user session
     * and the frontend session as two separate parameters.
     */
    String USER_SESSION = "user_session";

    //Order
    String NAME = "name";
    String PHONE = "phone";
    String EMAIL = "email";
    String ADDRESS = "address";
    String COMMENT = "comment";
    String PRICE = "price";
    String COUTN = "count";
}
