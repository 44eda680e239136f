package com.veldelix.tracking.compassmap.entities;

import java.util.List;

/**
 * The web geocoding answer, as Gson reads it.
 */
public class AddressMini {
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }

    public static class Result {
        private String formatted_address;

        public String getFormatted_address() {
            return formatted_address;
        }
    }
}
