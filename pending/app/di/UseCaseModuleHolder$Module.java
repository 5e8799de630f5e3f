package app.di;

import app.azure.GetUserIdsByAzureTokenUseCase;
import app.azure.LoginWithUserIdForAzureTokenUseCase;
import app.azure.LogoutAzureUseCase;
import app.azure.SignInToAzureUseCase;
import app.dashboard.CellsForLevelProvider;
import app.dashboard.CellsSource;
import app.dashboard.DashboardDataSource;
import ha.Lambda;
import ga.Function1;
import app.util.types.Unit;
import xb.Module;
import ha.Reflection;
import units.UnitItemMapper;
import units.UnitSourceFactory;
import units.UnitsProvider;
import units.UnitUpdater;

/**
 * Registers eleven entries, each under qualifier ac.a_2.f with last argument 2. They go through
 * android.support.v4.media.a_2.o instead of the ad.e.t call and configurer.a check used by the
 * other two modules.
 */
public final class UseCaseModuleHolder$Module extends Lambda implements Function1{
public static final UseCaseModuleHolder$Module INSTANCE = new UseCaseModuleHolder$Module();

public UseCaseModuleHolder$Module(){
super(1);
}

@Override
public Object invoke(Object object){
Module configurer = (Module)object;
z.d_2.q(configurer, "$this$module");
zb.b_2 qualifier = ac.a_2.f;
// Each line pairs an interface key with its builder. DashboardDataSource uses
// ScreenPresenterDefinition, and CellsSource uses ScreenModelDefinition.
android.support.v4.media.a_2.o(new tb.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(DashboardDataSource.class), ScreenPresenterDefinition.INSTANCE, 2), configurer);
android.support.v4.media.a_2.o(new tb.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(CellsSource.class), ScreenModelDefinition.INSTANCE, 2), configurer);
android.support.v4.media.a_2.o(new tb.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(CellsForLevelProvider.class), WorkflowModelDefinition.INSTANCE, 2), configurer);
android.support.v4.media.a_2.o(new tb.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(UnitItemMapper.class), CounterFactoryDefinition.INSTANCE, 2), configurer);
android.support.v4.media.a_2.o(new tb.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(UnitSourceFactory.class), DetailModelDefinition.INSTANCE, 2), configurer);
android.support.v4.media.a_2.o(new tb.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(UnitsProvider.class), ReportModelDefinition.INSTANCE, 2), configurer);
android.support.v4.media.a_2.o(new tb.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(UnitUpdater.class), ChartModelDefinition.INSTANCE, 2), configurer);
android.support.v4.media.a_2.o(new tb.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(SignInToAzureUseCase.class), SyncModelDefinition.INSTANCE, 2), configurer);
android.support.v4.media.a_2.o(new tb.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(GetUserIdsByAzureTokenUseCase.class), AlertModelDefinition.INSTANCE, 2), configurer);
android.support.v4.media.a_2.o(new tb.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(LoginWithUserIdForAzureTokenUseCase.class), StateUseCaseDefinition.INSTANCE, 2), configurer);
android.support.v4.media.a_2.o(new tb.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(LogoutAzureUseCase.class), SingleUseCaseDefinition.INSTANCE, 2), configurer);
return Unit.INSTANCE;
}
}
