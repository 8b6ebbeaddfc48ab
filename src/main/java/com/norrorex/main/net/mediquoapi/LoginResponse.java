package com.norrorex.main.net.mediquoapi;

import com.google.gson.Gson;
import com.norrorex.main.data.Customer;

/**
 * Field names match the JSON keys of the login replies. access_token is the value handed to the
 * chat SDK after every successful login.
 */
public class LoginResponse  {

    //region Public Attributes
    public Customer customer;
    public String access_token;
    public String token_type;
    public String customer_id;
    //endregion

    //region Constructors
    public LoginResponse() {
    }
    //endregion

    //region Public Methods
    public static LoginResponse fromJson(String param) {
        return new Gson().fromJson(param, LoginResponse.class);
    }
    //endregion

    //region Overrides
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
    //endregion
}
