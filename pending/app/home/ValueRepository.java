package app.home;

import app.account.AccountSettings;
import app.zenralia.Logoutable;

import java.util.List;

/**
 * Implementations must also provide the members of Logoutable.
 */
public interface ValueRepository extends Logoutable {

    v8.o_2<List<UnitWithValues>> getUnitsWithValues();

    v8.b_2 loadValues(ValueMode mode, AccountSettings settings);
}
