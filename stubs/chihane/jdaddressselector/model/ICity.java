/** Stand-in for the JDAddressSelector fork (chihane.jdaddressselector.model): a city as the selector lists it. */
package chihane.jdaddressselector.model;

public interface ICity {

    /** Passed to the DataProvider to ask for the next level below this city. */
    int getId();

    /** Shown in the selector's list. */
    String getName();
}
