/** Stand-in for the JDAddressSelector fork (chihane.jdaddressselector.model): a county as the selector lists it. */
package chihane.jdaddressselector.model;

public interface ICounty {

    /** Passed to the DataProvider to ask for the next level below this county. */
    int getId();

    /** Shown in the selector's list. */
    String getName();
}
