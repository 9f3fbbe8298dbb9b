/*
 * Holds attack, defense, speed and a points value for a character class at a level, looked up from
 * fixed tables. getStatsInformation fills these fields for a 1-based class type and a level.
 * Levels 1 to 5 come from per-class tables, and higher levels start from the level-5 row and grow
 * one step per level. The getters report whatever the last lookup stored, and the constructor only
 * records classType and level.
 */
package unnamed;

public class UpgradeData {
    private int attack, defense, speed;
    private int level;
    private int classType;
    /**
     * Position i holds class type i, so both the 0-based classType and the decremented type
     * argument match these values directly.
     */
    private int classIds[] = {0, 1, 2};
    /**
     * Stays 0 until a lookup at level 2 or above.
     */
    private int points = 0;

    public UpgradeData(int classType, int level) {
        this.classType = classType;
        this.level = level;
    }

    /**
     * Returns the position of classType in classIds, or 0 when it is absent. With ids 0 to 2 the
     * result equals classType for those three values.
     */
    public int getIndexByName() {
        int index = 0;
        for (int i = 0; i < classIds.length; i++) {
            if (classType == classIds[i]) {
                index = i;
                break;
            }
        }
        return index;
    }

    public int getAttack() {
        return attack;
    }

    public int getDefense() {
        return defense;
    }

    public int getSpeed() {
        return speed;
    }

    public int getPoint() {
        return points;
    }

    public int getLevel() {
        return level;
    }

    // type start from 1

    public void getStatsInformation(int type, int level) {
        // The level is stored even when type matches no class; in that case no stat changes.
        this.level = level;
        type--; // type start from 1
        if (type == classIds[0])
            switch (level) {
                // Level 1 rows assign no points, so points keep the value from any earlier lookup,
                // or 0 if there was none.
                case 1:
                    // atk , def, speed
                    this.attack = 4;
                    this.defense = 0;
                    this.speed = 4;
                    break;
                case 2:
                    this.attack = 5;
                    this.defense = 1;
                    this.speed = 5;
                    this.points = 3000;
                    break;
                case 3:
                    this.attack = 5;
                    this.defense = 2;
                    this.speed = 6;
                    this.points = 5000;
                    break;
                case 4:
                    this.attack = 6;
                    this.defense = 3;
                    this.speed = 6;
                    this.points = 9000;
                    break;
                case 5:
                    this.attack = 7;
                    this.defense = 4;
                    this.speed = 6;
                    this.points = 15000;
                    break;
                default:
                    // levels below 1 leave the stats unchanged
                    if (level < 6)
                        break;
                    attack = 7;
                    defense = 4;
                    speed = 6;
                    points = 15000;

                    // Each level past 5 adds 1 to every stat and doubles points. For example,
                    // class 1 at level 7 gives attack 9, defense 6, speed 8 and 60000 points. From
                    // level 23, 15000 shifted 18 times exceeds 2^31-1, so points wrap around in
                    // the int.
                    for (int i = 5; i < level; i++) {
                        attack++;
                        defense++;
                        speed++;
                        points <<= 1;
                    }
            }
        else if (type == classIds[1])
            switch (level) {
                case 1:
                    // atk , def, speed
                    this.attack = 5;
                    this.defense = 5;
                    this.speed = 4;
                    break;
                case 2:
                    this.attack = 5;
                    this.defense = 6;
                    this.speed = 6;
                    this.points = 3000;
                    break;
                case 3:
                    this.attack = 6;
                    this.defense = 6;
                    this.speed = 7;
                    this.points = 5000;
                    break;
                case 4:
                    this.attack = 7;
                    this.defense = 7;
                    this.speed = 7;
                    this.points = 9000;
                    break;
                case 5:
                    this.attack = 8;
                    this.defense = 7;
                    this.speed = 8;
                    this.points = 15000;
                    break;
                default:
                    // levels below 1 leave the stats unchanged
                    if (level < 6)
                        break;
                    attack = 8;
                    defense = 7;
                    speed = 8;
                    points = 15000;

                    // Grows the same way from this class's level-5 row of 8, 7, 8, so level 6
                    // gives 9, 8, 9 and 30000 points.
                    for (int i = 5; i < level; i++) {
                        attack++;
                        defense++;
                        speed++;
                        points <<= 1;
                    }
            }
        else if (type == classIds[2])
            switch (level) {
                case 1:
                    // atk , def, speed
                    this.attack = 7;
                    this.defense = 7;
                    this.speed = 6;
                    break;
                case 2:
                    this.attack = 8;
                    this.defense = 8;
                    this.speed = 7;
                    this.points = 3000;
                    break;
                case 3:
                    this.attack = 8;
                    this.defense = 8;
                    this.speed = 8;
                    this.points = 5000;
                    break;
                case 4:
                    this.attack = 9;
                    this.defense = 9;
                    this.speed = 10;
                    // Only this class has 10000 points at level 4; the other two use 9000.
                    this.points = 10000;
                    break;
                case 5:
                    this.attack = 9;
                    this.defense = 10;
                    this.speed = 10;
                    this.points = 15000;
                    break;
                default:
                    // levels below 1 leave the stats unchanged
                    if (level < 6)
                        break;
                    attack = 9;
                    defense = 10;
                    speed = 10;
                    points = 15000;

                    // Grows from 9, 10, 10, so level 6 gives 10, 11, 11 and 30000 points.
                    for (int i = 5; i < level; i++) {
                        attack++;
                        defense++;
                        speed++;
                        points <<= 1;
                    }
            }
    }
}
