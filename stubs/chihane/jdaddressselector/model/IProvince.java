/** Stand-in for the JDAddressSelector fork (chihane.jdaddressselector.model): a province as the selector lists it. */
package chihane.jdaddressselector.model;

public interface IProvince {

    /** Passed to the DataProvider to ask for the next level below this province. */
    int getId();

    /** Shown in the selector's list. */
    String getName();
}
