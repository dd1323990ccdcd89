/*
 * Maps a ban-check answer onto a list of users, each carrying only a string status.
 */
package com.velleria.czl.network.bean;

import java.util.List;

public class BanBean {
    private List<UsersDTO> users;

    public List<UsersDTO> getUsers() {
        return users;
    }

    /**
     * status "0" means the account is not banned.
     */
    public static class UsersDTO {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
