// Stand-in for SuitLines' Unit: one point (value plus x label) of a SuitLines line; only the members this app calls.
package tech.linjiang.suitlines;

public class Unit {

    final float value;
    final String extX;

    public Unit(float value, String extX) {
        this.value = value;
        this.extX = extX;
    }
}
