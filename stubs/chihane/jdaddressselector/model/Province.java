/** Stand-in for the JDAddressSelector fork (chihane.jdaddressselector.model): a province with the id handed to the DataProvider and the name shown. */
package chihane.jdaddressselector.model;

public class Province implements IProvince {

    public int id;
    public String name;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
