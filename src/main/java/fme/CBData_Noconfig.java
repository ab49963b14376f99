package fme;

//---------------------------------------------------------------------------
// The registers before any config is chosen.
class CBData_Noconfig extends CBData{
}
