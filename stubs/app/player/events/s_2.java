// Stand-in for ExoPlayer's analytics.AnalyticsListener as the R8 lambda classes in app/player/events name it (s_2):
// their payloads were dropped, so each callback is called with no argument; a_2 stands for AnalyticsListener.EventTime.
package app.player.events;

public interface s_2 {
  void A();

  void B();

  void C();

  void D();

  void E();

  void F();

  void G();

  void H();

  void I();

  void M();

  void N();

  void O();

  void P();

  void R();

  void S();

  void T();

  void U();

  void V();

  void W();

  void X();

  void Y();

  void Z();

  void a();

  void a0();

  void b();

  void b0();

  void c();

  void c0();

  void d0();

  void e();

  void e0();

  void f();

  void f0();

  void g();

  void h();

  void h0();

  void i0();

  void j0();

  void k();

  void k0();

  void l();

  void l0();

  void m();

  void m0();

  void n();

  void o();

  void p();

  void q();

  void q0();

  void s();

  void u();

  void v();

  void w();

  void x();

  void y();

  void z();

  final class a_2 {
  }
}
