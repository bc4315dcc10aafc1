/*
 * Keeps profiles in an array that grows one slot at a time and never shrinks, with count marking
 * the slots in use. Contents are copied into slots, while get() returns the stored instance
 * itself, or null outside 0 to count-1.
 */
package com.jallevik.macHylafax;

public final class ServerProfileList
{
    public ServerProfileList()
    {
        profiles = new ServerProfile[0];
        count = 0;
        capacity = 0;
    }

    public final boolean containsId(int i)
    {
        boolean flag = false;
        for(int j = 0; j < count; j++)
            if(profiles[j].getId() == i) flag = true;

        return flag;
    }

    public final boolean containsName(String s)
    {
        boolean flag = false;
        for(int i = 0; i < count; i++)
            if(profiles[i].getName().equals(s)) flag = true;

        return flag;
    }

    /**
     * When count passes capacity, the array is replaced by one exactly count long with fresh
     * profiles in the new slots. The argument is then copied into the last used slot.
     */
    public final void add(ServerProfile serverprofile)
    {
        count++;
        if(count > capacity)
        {
            capacity = count;
            ServerProfile newProfiles[] = new ServerProfile[count];
            System.arraycopy(profiles, 0, newProfiles, 0, profiles.length);
            for(int i = profiles.length; i < newProfiles.length; i++) newProfiles[i] = new ServerProfile();

            profiles = newProfiles;
        }
        profiles[count - 1].copyFrom(serverprofile);
    }

    /**
     * Copies every profile except the one at which into a temporary array and back into the first
     * count-1 slots; the freed slot keeps its contents until add() reuses it.
     */
    public final void remove(int which) {
        if(count == 0 || count == 1)
        {
            if(count == 1) count = 0;
            return;
        }
        int j = 0;
        ServerProfile remaining[] = new ServerProfile[count - 1];
        for(int i = 0; i < count - 1; i++) remaining[i] = new ServerProfile();

        for(int i = 0; i < count; i++) if(i != which)
        {
            remaining[j].copyFrom(profiles[i]);
            j++;
        }
        count--;
        for(int i = 0; i < count; i++) profiles[i].copyFrom(remaining[i]);

    }

    public final int size()
    {
        return count;
    }

    public final ServerProfile get(int i)
    {
        if(i >= count || i < 0)
            return null;
        else
            return profiles[i];
    }

    private ServerProfile profiles[] = new ServerProfile[0];
    private int count;
    private int capacity;
}
