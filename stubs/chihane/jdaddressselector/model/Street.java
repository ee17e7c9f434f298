/** Stand-in for the JDAddressSelector fork (chihane.jdaddressselector.model): a street with the name shown. */
package chihane.jdaddressselector.model;

public class Street implements IStreet {

    public String name;

    @Override
    public String getName() {
        return name;
    }
}
