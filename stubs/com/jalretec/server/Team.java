/**
 * Stand-in for the app's own HTTP server (see AppServer): a team of a group buy, led by its first
 * member.
 */
package com.jalretec.server;

import java.util.ArrayList;
import java.util.List;

public class Team extends Entity {

    public static class Member {
        public int userId;
        /** The member's order (Order.teamId = the team). */
        public int orderId;
        public boolean leader;
    }

    public int collageId;
    /** 0 forming, 1 succeeded, 2 failed. */
    public int status;
    public String create;
    /** When a forming team fails. */
    public String endTime;
    public List<Member> members = new ArrayList<>();
}
