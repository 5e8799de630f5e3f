/*
 * Koin module declaration for the use-case and dashboard layer. Every entry is Kind.Factory, so
 * Koin runs the paired definition on each lookup and callers never share an instance of these
 * types. The dependencies those definitions pull in are the singletons declared by
 * RepositoryModuleHolder and AppModuleHolder. Registration goes through AppUtils.declare with no
 * returned factory kept, and there is no createdAtStart check or eager-instance step here.
 */
package app.di;

import app.functions.AppUtils;
import kotlin.collections.CollectionsKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import app.azure.GetUserIdsByAzureTokenUseCase;
import app.azure.LoginWithUserIdForAzureTokenUseCase;
import app.azure.LogoutAzureUseCase;
import app.azure.SignInToAzureUseCase;
import app.dashboard.CellsForLevelProvider;
import app.dashboard.CellsSource;
import app.dashboard.DashboardDataSource;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import kotlin.jvm.internal.Reflection;
import units.UnitItemMapper;
import units.UnitSourceFactory;
import units.UnitsProvider;
import units.UnitUpdater;

/**
 * Registers eleven entries, each under qualifier ScopeRegistry.Companion.getRootScopeQualifier() with last argument 2. They go through
 * android.support.v4.media.a_2.o instead of the ad.e.t call and configurer.get_createdAtStart() check used by the
 * other two modules.
 */
public final class UseCaseModuleHolder$Module extends Lambda implements Function1{
/**
 * Stateless shared instance handed to the module builder by UseCaseModuleHolder.
 */
public static final UseCaseModuleHolder$Module INSTANCE = new UseCaseModuleHolder$Module();

public UseCaseModuleHolder$Module(){
super(1);
}

@Override
public Object invoke(Object object){
Module configurer = (Module)object;
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configurer, "$this$module");
// Each entry uses this qualifier with a null named qualifier, so lookups match on the interface
// type alone.
org.koin.core.qualifier.StringQualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
// DashboardDataSource is paired with ScreenPresenterDefinition; the pairing is by argument
// position, not by name.
AppUtils.declare(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(DashboardDataSource.class), null, ScreenPresenterDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), configurer);
AppUtils.declare(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(CellsSource.class), null, ScreenModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), configurer);
// CellsForLevelProvider uses WorkflowModelDefinition, which builds UnitsCellsForLevelProvider from
// ValueRepository and UserRepository.
AppUtils.declare(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(CellsForLevelProvider.class), null, WorkflowModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), configurer);
AppUtils.declare(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(UnitItemMapper.class), null, CounterFactoryDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), configurer);
AppUtils.declare(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(UnitSourceFactory.class), null, DetailModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), configurer);
// UnitsProvider and UnitUpdater both end up wrapping the HomeDataSource singleton, through
// ReportModelDefinition and ChartModelDefinition.
AppUtils.declare(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(UnitsProvider.class), null, ReportModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), configurer);
AppUtils.declare(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(UnitUpdater.class), null, ChartModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), configurer);
// SyncModelDefinition and AlertModelDefinition each wrap one dependency, LoginManager and
// UserRepository respectively.
AppUtils.declare(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(SignInToAzureUseCase.class), null, SyncModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), configurer);
AppUtils.declare(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(GetUserIdsByAzureTokenUseCase.class), null, AlertModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), configurer);
// LoginWithUserIdForAzureTokenUseCase and LogoutAzureUseCase use StateUseCaseDefinition and
// SingleUseCaseDefinition.
AppUtils.declare(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(LoginWithUserIdForAzureTokenUseCase.class), null, StateUseCaseDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), configurer);
AppUtils.declare(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(LogoutAzureUseCase.class), null, SingleUseCaseDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), configurer);
// Unit satisfies Function1; the declarations are the only effect.
return Unit.INSTANCE;
}
}
