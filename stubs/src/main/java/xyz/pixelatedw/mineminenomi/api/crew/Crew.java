// Stand-in for Mine Mine no Mi's Crew: a pirate crew's name and members.
package xyz.pixelatedw.mineminenomi.api.crew;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Crew {
    private final String name;
    private final List<Member> members = new ArrayList<>();

    public Crew(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Member> getMembers() {
        return members;
    }

    public Crew addMember(UUID id, String username, boolean captain) {
        members.add(new Member(id, username, captain));
        return this;
    }

    public boolean hasMember(UUID id) {
        return members.stream().anyMatch(member -> member.getUUID().equals(id));
    }

    public static class Member {
        private final UUID id;
        private final String username;
        private final boolean captain;

        public Member(UUID id, String username, boolean captain) {
            this.id = id;
            this.username = username;
            this.captain = captain;
        }

        public UUID getUUID() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public boolean isCaptain() {
            return captain;
        }
    }
}
